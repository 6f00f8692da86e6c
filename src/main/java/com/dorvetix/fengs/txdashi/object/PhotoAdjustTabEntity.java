package com.dorvetix.fengs.txdashi.object;

/** A filter-adjust tab: a normal tab that carries the filter it stands for. */
public class PhotoAdjustTabEntity extends BaseTabEntity {
    private final FilterAttrEntity filterAttrEntity;

    public PhotoAdjustTabEntity(String title, int selectedIcon, int unSelectedIcon, FilterAttrEntity filterAttrEntity) {
        super(title, selectedIcon, unSelectedIcon);
        this.filterAttrEntity = filterAttrEntity;
    }

    public FilterAttrEntity getFilterAttrEntity() {
        return filterAttrEntity;
    }
}
