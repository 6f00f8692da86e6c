package com.dorvetix.fengs.act;

/**
 * Pictures of one image set, opened from the lazily loaded image-set tabs (Avatar4DetFragment).
 * Same extras and screen as {@link Avatar3DetActivity}.
 */
public class Avatar4DetActivity extends Avatar3DetActivity {
}
