/*
 * Holds one histogram bar: the label shown under it and its value; RecordFragment creates these
 * from chart series through either constructor or the setters.
 */
package com.draratia.app.main.trends.model;

public class HistogramBar {

    private String label;
    private float value;

    public HistogramBar() {
    }

    public HistogramBar(float value, String label) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
