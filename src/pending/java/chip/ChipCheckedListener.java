/*
 * Handles a chip's checked toggle in two steps. First it updates the chip's group, reached by
 * casting the chip's n field to GroupItemListener. Then it forwards the event to the chip's m
 * listener when one is set.
 */
package chip;

import android.widget.CompoundButton;

import checkable.CheckableGroup;
import checkable.CheckableItem;
import checkable.GroupItemListener;

import com.google.android.material.chip.Chip;

public class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final Chip chip;

    public ChipCheckedListener(Chip chip) {
        this.chip = chip;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CheckableItem.OnCheckedListener<Chip> delegate = chip.n;
        if (delegate != null) {
            // Let the owning group update its checked state, then notify it of the change
            GroupItemListener groupListener = (GroupItemListener) delegate;
            if (isChecked) {
                // The group is notified only when check or uncheck returns true.
                if (groupListener.group.check(chip)) {
                    groupListener.group.notifyCheckedChanged();
                }
            } else {
                CheckableGroup group = groupListener.group;
                if (group.uncheck(chip, group.uncheckMode)) {
                    groupListener.group.notifyCheckedChanged();
                }
            }
        }

        // This runs after the group update, whether or not a group is attached.
        if (chip.m != null) {
            chip.m.onCheckedChanged(buttonView, isChecked);
        }
    }
}
