/*
 * Contract for a component with a single argument-free start entry point.
 */
package com.draratia.app.core.drinks.start;

import cm.lib.core.in.CoreObject;

public interface Startable extends CoreObject {
    void start();
}
