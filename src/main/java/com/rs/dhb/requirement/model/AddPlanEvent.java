/*
 * Holds a single isAddPlan flag, set once in the constructor and only read afterwards.
 */
package com.rs.dhb.requirement.model;

public class AddPlanEvent {
    private boolean isAddPlan = false;

    public AddPlanEvent(boolean isAddPlan) {
        this.isAddPlan = isAddPlan;
    }

    public boolean isAddPlan() {
        return isAddPlan;
    }

}
