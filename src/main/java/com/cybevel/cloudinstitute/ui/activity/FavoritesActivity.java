/*
 * Favorites screen: an ErrorTextActivity whose refreshShareState hook returns 1.
 */
package com.cybevel.cloudinstitute.ui.activity;

/**
 * 收藏夹
 */
public class FavoritesActivity extends ErrorTextActivity {

    @Override
    public int refreshShareState() {
        return 1;
    }
}
