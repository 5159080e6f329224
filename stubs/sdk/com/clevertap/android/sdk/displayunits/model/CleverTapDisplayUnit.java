// Stand-in for the CleverTap SDK's CleverTapDisplayUnit (the stand-in never loads any).
package com.clevertap.android.sdk.displayunits.model;

public class CleverTapDisplayUnit {
    private CleverTapDisplayUnit() {
    }
}
