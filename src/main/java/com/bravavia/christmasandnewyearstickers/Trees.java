/*
 * Supplies only the tree page's images by setting the inherited array; every tap, choice and share
 * step comes unchanged from Santa.
 */
package com.bravavia.christmasandnewyearstickers;

/**
 * Grid of 25 tree stickers. It behaves like Santa: a tap asks for the target app, saves it and
 * shares the tapped image.
 */
public class Trees extends Santa {
    {
        // An instance initializer runs after Santa's constructor, so this array replaces any set
        // there; grid position n shows drawable tree n+1.
        array = new Integer[]{R.drawable.tree1, R.drawable.tree2, R.drawable.tree3,
                R.drawable.tree4, R.drawable.tree5, R.drawable.tree6,
                R.drawable.tree7, R.drawable.tree8, R.drawable.tree9,
                R.drawable.tree10, R.drawable.tree11, R.drawable.tree12,
                R.drawable.tree13, R.drawable.tree14, R.drawable.tree15,
                R.drawable.tree16, R.drawable.tree17, R.drawable.tree18,
                R.drawable.tree19, R.drawable.tree20, R.drawable.tree21,
                R.drawable.tree22, R.drawable.tree23, R.drawable.tree24,
                R.drawable.tree25};
    }
}
