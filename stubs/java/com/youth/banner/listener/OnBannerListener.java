/*
 * Stand-in for youth Banner 1.4's listener.OnBannerListener: told which image was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
