package com.dorvetix.fengs.mvp.bean;

/** A photo frame picked in the sticker screen (declared there, never filled). */
public class PhotoFrameBean {
}
