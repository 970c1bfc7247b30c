/*
 * Handles clicks from the sale and rent buttons and the five business-type tabs, tells them apart
 * by view id and writes the choice into the activity's fields.
 */
package com.bravezo.shoufangbao;

import android.view.View;

/** The business-type tabs (1 住宅, 2 公寓, 3 别墅, 4 商铺, 5 写字楼) and the sale/rent buttons. */
public class RequirementTabClickListener implements View.OnClickListener {

	private final ReleaseRequirementActivity activity;

	public RequirementTabClickListener(ReleaseRequirementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Sale gives transactionType 1 and rent gives 2. setTransferMode gets the new value, and
		// the return leaves the tab highlight alone.
		if (id == R.id.releaserequire_salebtn || id == R.id.releaserequire_rentbtn) {
			activity.transactionType = id == R.id.releaserequire_salebtn ? 1 : 2;
			activity.setTransferMode(activity.transactionType);
			return;
		}
		// An id that matches no tab keeps the old businessType, but highlightTab still runs with
		// that value.
		if (id == R.id.releaserequiretv_housing) {
			activity.businessType = 1;
		} else if (id == R.id.releaserequiretv_apartment) {
			activity.businessType = 2;
		} else if (id == R.id.releaserequiretv_villa) {
			activity.businessType = 3;
		} else if (id == R.id.releaserequiretv_shop) {
			activity.businessType = 4;
		} else if (id == R.id.releaserequiretv_office) {
			activity.businessType = 5;
		}
		activity.highlightTab(activity.businessType);
	}
}
