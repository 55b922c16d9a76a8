/*
 * Describes one brush option in the drawing UI: its icon and selected-icon resources, title, the
 * resource it draws with, selection state, brush type and touch threshold. getDrawingMode turns
 * the brush type into the integer mode used by SandDrawing. The UI reads isSelected and the two
 * icon ids to show the selected or normal icon.
 */
package com.jaltevo.fendano.tuya.bean;

import brush.BrushType;

public class BrushBean {
    /**
     * Every field has a default (nulls, false, 0), so a bean made with the empty constructor must
     * be filled through the setters before use.
     */
    private Integer iconResId = null;
    private Integer selectedResId = null;//icon被选中时 资源id
    private String title = null;
    private Integer brushResId = null;//显示的 资源id
    private boolean selected = false;
    private BrushType brushType = null;
    /**
     * Stays 0 unless set through the full constructor or setTouchThreshold.
     */
    private float touchThreshold = 0;

    public BrushBean() {

    }

    /**
     * Takes every field at once; the values are stored as given, with no null checks.
     */
    public BrushBean(Integer iconResId, Integer selectedResId, String title, Integer brushResId, boolean selected, BrushType brushType, float touchThreshold) {
        this.iconResId = iconResId;
        this.selectedResId = selectedResId;
        this.title = title;
        this.brushResId = brushResId;
        this.selected = selected;
        this.brushType = brushType;
        this.touchThreshold = touchThreshold;
    }

    public Integer getBrushResId() {
        return brushResId;
    }

    public BrushType getBrushType() {
        return brushType;
    }

    // SandDrawing 的绘制模式
    public int getDrawingMode() {
        // Maps the brush type to a mode code by fixed cases: OTHER gives 3, PICTURE 6, BRUSH 7 and
        // GLITTER 8. A null type or any type not listed gives 0. For example, a GLITTER brush
        // returns 8; a new BrushType value added later also returns 0 until a case is added here.
        if(brushType == null) {
            return 0;
        } else if (brushType == BrushType.OTHER) {
            return 3;
        } else if (brushType == BrushType.PICTURE) {
            return 6;
        } else if (brushType == BrushType.GLITTER) {
            return 8;
        } else if (brushType == BrushType.BRUSH) {
            return 7;
        }else {
            return 0;
        }
    }

    public Integer getIconResId() {
        return iconResId;
    }

    public Integer getSelectedResId() {
        return selectedResId;
    }

    public String getTitle() {
        return title;
    }

    public float getTouchThreshold() {
        return touchThreshold;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setBrushResId(Integer brushResId) {
        this.brushResId = brushResId;
    }

    public void setBrushType(BrushType brushType) {
        this.brushType = brushType;
    }

    public void setIconResId(Integer iconResId) {
        this.iconResId = iconResId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSelectedResId(Integer selectedResId) {
        this.selectedResId = selectedResId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTouchThreshold(float touchThreshold) {
        this.touchThreshold = touchThreshold;
    }

    @Override
    public String toString() {
        // Leaves out selectedResId, brushType and touchThreshold, so two beans that differ only in
        // those print the same.
        return "BrushBean{" +
                "iconResId=" + iconResId +
                ", title='" + title + '\'' +
                ", brushResId='" + brushResId + '\'' +
                ", selected=" + selected +
                '}';
    }
}
