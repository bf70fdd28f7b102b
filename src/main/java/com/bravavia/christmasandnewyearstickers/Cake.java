/*
 * Supplies only the cake page's images by setting the inherited array; every tap, choice and share
 * step comes unchanged from Santa.
 */
package com.bravavia.christmasandnewyearstickers;

/**
 * Grid of 25 cake stickers. It behaves like Santa: a tap asks for the target app, saves it and
 * shares the tapped image.
 */
public class Cake extends Santa {
    {
        // An instance initializer runs after Santa's constructor, so this array replaces any set
        // there; grid cells follow this order, so cell 0 shows cake1.
        array = new Integer[]{R.drawable.cake1, R.drawable.cake2, R.drawable.cake3,
                R.drawable.cake4, R.drawable.cake5, R.drawable.cake6,
                R.drawable.cake7, R.drawable.cake8, R.drawable.cake9,
                R.drawable.cake10, R.drawable.cake11, R.drawable.cake12,
                R.drawable.cake13, R.drawable.cake14, R.drawable.cake15,
                R.drawable.cake16, R.drawable.cake17, R.drawable.cake18,
                R.drawable.cake19, R.drawable.cake20, R.drawable.cake21,
                R.drawable.cake22, R.drawable.cake23, R.drawable.cake24,
                R.drawable.cake25};
    }
}
