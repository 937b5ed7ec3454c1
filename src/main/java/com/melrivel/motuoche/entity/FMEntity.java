/*
 * Wraps a list of FMChannel items behind a plain getter and setter, with no other logic.
 */
package com.melrivel.motuoche.entity;

import java.util.List;

public class FMEntity {

    private List<FMChannel> Data;

    public List<FMChannel> getData() {
        return Data;
    }

    public void setData(List<FMChannel> Data) {
        this.Data = Data;
    }

}
