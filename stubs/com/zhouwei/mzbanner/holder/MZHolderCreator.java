// Stand-in for MZBannerView (com.zhouwei.mzbanner, not served here): makes a page holder.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
