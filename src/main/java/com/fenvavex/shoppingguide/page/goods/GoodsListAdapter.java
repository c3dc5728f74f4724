/*
 * Binds goods to rows that show title, price after coupon, coupon and sales. A tap records the
 * goods in LocalStore's footprints and then asks the system to open the goods' url. The adapter
 * reads the list it is given on each bind and never changes it, so the owner of the list must fill
 * it and call notifyDataSetChanged.
 */
package com.fenvavex.shoppingguide.page.goods;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1166308.R;
import com.fenvavex.shoppingguide.model.NormGoodsBean;
import com.fenvavex.shoppingguide.store.local.LocalStore;

import java.util.List;

/**
 * Rows of goods: title, price after coupon, coupon, sales and a placeholder picture. A tap puts
 * the goods first in the footprints and opens its url.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsViewHolder> {

    private final Context context;
    /**
     * The caller's list, held by reference and not copied: GoodsListFragment refills it and then
     * notifies this adapter.
     */
    private final List<NormGoodsBean> goodsList;

    public GoodsListAdapter(Context context, List<NormGoodsBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        final NormGoodsBean goods = goodsList.get(position);
        holder.tvTitle.setText(goods.getTitle());
        holder.tvPrice.setText(context.getString(R.string.goods_price, goods.getAfter_coupon()));
        holder.tvCoupon.setText(context.getString(R.string.goods_coupon, goods.getCoupon()));
        // The coupon line is hidden when the coupon is zero or less, for example a coupon of 0.0.
        holder.tvCoupon.setVisibility(goods.getCoupon() > 0 ? View.VISIBLE : View.GONE);
        holder.tvSales.setText(context.getString(R.string.goods_sales, goods.getSales()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footprint is stored before the url is opened, so it is recorded even if
                // opening the url fails.
                LocalStore.addFootprint(goods);
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(goods.getUrl())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /**
     * Looks up the four text views once per row view, so binding does not search the layout again.
     */
    static class GoodsViewHolder extends RecyclerView.ViewHolder {

        final TextView tvTitle;
        final TextView tvPrice;
        final TextView tvCoupon;
        final TextView tvSales;

        GoodsViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_goods_title);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
            tvCoupon = (TextView) itemView.findViewById(R.id.tv_goods_coupon);
            tvSales = (TextView) itemView.findViewById(R.id.tv_goods_sales);
        }
    }
}
