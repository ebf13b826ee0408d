/*
 * Base type for home page cards; each subclass puts one HomeCardData into its own views.
 */
package com.draratia.app.main.home;

public abstract class CardHolder {

    public abstract void bind(HomeCardData cardData);
}
