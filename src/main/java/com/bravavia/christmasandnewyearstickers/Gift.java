/*
 * Supplies only the gift page's images by setting the inherited array; every tap, choice and share
 * step comes unchanged from Santa.
 */
package com.bravavia.christmasandnewyearstickers;

/**
 * Grid of 25 gift stickers. It behaves like Santa: a tap asks for the target app, saves it and
 * shares the tapped image.
 */
public class Gift extends Santa {
    {
        // An instance initializer runs after Santa's constructor, so this array replaces any set
        // there; cell 24 shows gift25, the last of 25.
        array = new Integer[]{R.drawable.gift1, R.drawable.gift2, R.drawable.gift3,
                R.drawable.gift4, R.drawable.gift5, R.drawable.gift6,
                R.drawable.gift7, R.drawable.gift8, R.drawable.gift9,
                R.drawable.gift10, R.drawable.gift11, R.drawable.gift12,
                R.drawable.gift13, R.drawable.gift14, R.drawable.gift15,
                R.drawable.gift16, R.drawable.gift17, R.drawable.gift18,
                R.drawable.gift19, R.drawable.gift20, R.drawable.gift21,
                R.drawable.gift22, R.drawable.gift23, R.drawable.gift24,
                R.drawable.gift25};
    }
}
