package com.dorvetix.fengs.mvp.data;

/** A share-image set shown in the Avatar4Det list, copied from GetImagesetsData.ResultBean. */
public class TkAdData extends GetImagesetsData.ResultBean {
}
