/*
 * Wraps a list of TransformPlanBean stored by reference. The list passed in is the one
 * getTransformPlanBeanList returns, so changes by either holder are seen by both, and it may be
 * null.
 */
package com.rs.dhb.requirement.model;

import java.util.ArrayList;

public class FromPlanEvent {

    private ArrayList<TransformPlanBean> transformPlanBeanList;

    public FromPlanEvent(ArrayList<TransformPlanBean> transformPlanBeanList) {
        this.transformPlanBeanList = transformPlanBeanList;
    }

    public ArrayList<TransformPlanBean> getTransformPlanBeanList() {
        return transformPlanBeanList;
    }

    public void setTransformPlanBeanList(ArrayList<TransformPlanBean> transformPlanBeanList) {
        this.transformPlanBeanList = transformPlanBeanList;
    }
}
