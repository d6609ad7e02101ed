/*
 * Runnable that loads BannerAux's banner with its stored ad request.
 */
package com.cysalia.marcelo.lostminer.menus.ads;

final class BannerLoadAdTask implements Runnable
{
    @Override
    public void run() {
        BannerAux.banner1.loadAd(BannerAux.adRequest);
    }
}
