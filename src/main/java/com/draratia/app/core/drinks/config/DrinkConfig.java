/*
 * Contract for reading the configured drink count, with listener hosting.
 */
package com.draratia.app.core.drinks.config;

import cm.lib.core.in.CoreObject;
import cm.lib.core.in.ListenerHost;

public interface DrinkConfig extends CoreObject, ListenerHost<Object> {
    int getDrinkCount();
}
