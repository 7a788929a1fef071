package com.rs.dhb.base.helper;

/**
 * Base type of the list helpers a screen keeps for its rows. PointsDetailFragment declares one
 * and calls nothing on it.
 */
public abstract class BaseHelper {
}
