/*
 * Callbacks a quantity stepper uses to report a count accepted after an add or delete step, or a
 * rejected step with the FailType limit it hit.
 */
package com.rs.dhb.requirement.view;

public interface IOnAddDelListener {
    void onAddSuccess(int count);


    void onDelSuccess(int count);

    /**
     * 超过了最大库存
     */
    void onAddFailed(int count, FailType countMax);

    /**
     * 低于最小库存
     */
    void onDelFaild(int count, FailType countMax);

    /**
     * 出错原因
     **/
    enum FailType {
        COUNT_MAX, COUNT_MIN
    }
}
