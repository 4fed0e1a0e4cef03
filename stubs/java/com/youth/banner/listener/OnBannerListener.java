// Stand-in for com.youth.banner 1.4's OnBannerListener: the Banner reports a tap with its position.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
