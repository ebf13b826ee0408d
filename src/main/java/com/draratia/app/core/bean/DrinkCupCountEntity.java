/*
 * Holds the number of cups drunk on one day, keyed by a public id field for storage.
 */
package com.draratia.app.core.bean;

public class DrinkCupCountEntity {
    /**
     * Public key field, left for other code to read and assign directly.
     */
    public long id;

    private long dayTime;
    private int drinkCupCount;

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public int getDrinkCupCount() {
        return drinkCupCount;
    }

    public void setDrinkCupCount(int drinkCupCount) {
        this.drinkCupCount = drinkCupCount;
    }
}
