package com.bigkoo.convenientbanner.listener;

/** Stand-in for ConvenientBanner's OnItemClickListener: a tap on a page. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
