package com.tortenex.gamecenter.bean;

import java.util.List;

public class ConsumptionRecordBean {
    private List<ConsumptionArrBean> consumption_arr;

    public List<ConsumptionArrBean> getConsumption_arr() {
        return consumption_arr;
    }

    public static class ConsumptionArrBean {
    }
}
