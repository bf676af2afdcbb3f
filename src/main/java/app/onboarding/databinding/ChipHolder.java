/*
 * Holds a reference to a single chip view for later access.
 */
package app.onboarding.databinding;

import com.google.android.material.chip.Chip;

public final class ChipHolder {
	public final Chip chip;

	public ChipHolder(Chip rootView, Chip chip) {
		super();
		this.chip = chip;
	}

}
