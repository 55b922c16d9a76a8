package com.jaltevo.fendano.tuya.bean;

/**
 * The experience a daily login or an upload earned, and the new level when it raised one.
 */
public class ScoreLevelBean {
    private int score;
    private boolean upgrade;
    private int upgradeLevel;

    public int getScore() {
        return score;
    }

    public boolean isUpgrade() {
        return upgrade;
    }

    public int getUpgradeLevel() {
        return upgradeLevel;
    }
}
