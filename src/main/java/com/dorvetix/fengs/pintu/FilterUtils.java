/*
 * Turns a filter name into a ready-to-use GPUImage filter, and applies a filter described by an
 * EntityFilter to a Bitmap. match4Filter is one string switch: most cases build a filter with
 * library defaults, a few fix parameters, and the tone-curve cases load curve data from raw
 * resources. A float given to the three-argument overload goes into a static field, and every
 * later name lookup still reads it, so that value carries over between calls. transform chooses a
 * path by the entity's filter type: a two-image blend, a tone curve read from a local file or a
 * bundled default, or a single filter looked up by name through match4Filter. A null entity, the
 * none type or any unmatched type returns the input bitmap.
 */
package com.dorvetix.fengs.pintu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.api.entity.EntityFilter;
import com.dorvetix.fengs.util.compresshelper.FileUtil;
import com.dorvetix.fengs.util.compresshelper.StringUtil;

import java.io.InputStream;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3ConvolutionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3TextureSamplingFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBilateralBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCGAColorspaceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageChromaKeyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDifferenceBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDirectionalSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFalseColorFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGlassSphereFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHalftoneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLaplacianFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLinearBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminosityBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNonMaximumSuppressionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNormalBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelThresholdFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSolarizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSourceOverBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSphereRefractionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSubtractBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageThresholdEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTransformFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWeakPixelInclusionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageZoomBlurFilter;

/**
 * Holds only static members, so callers use it without creating an instance; the one piece of
 * mutable state is the static defaultRange below.
 */
public class FilterUtils {

    //不使用滤镜时对应的GPUImageFilter的类名
    public static String FILTER_NONE = "none";

    /**
     * Stays null until the three-argument match4Filter runs. After that, nothing shown here resets
     * it, so every later two-argument lookup of a range-aware filter (brightness, contrast,
     * exposure, Gaussian blur, opacity, posterize, saturation, sharpen) receives the last value
     * stored, even when the call comes from an unrelated caller or from transform. The same raw
     * number goes to each of these setters without rescaling, so one value means different things
     * to different filters.
     */
    private static Float defaultRange;


    /**
     * Stores drange globally before delegating, so the value outlives this call. For example,
     * match4Filter(c, "GPUImageSaturationFilter", 1.5f) yields saturation 1.5. A later
     * match4Filter(c, "GPUImageContrastFilter") with no range then still gets contrast 1.5,
     * because defaultRange is still 1.5.
     */
    public static GPUImageFilter match4Filter(Context c, String gpuImageFilterClass, float drange) {
        FilterUtils.defaultRange = drange;
        return match4Filter(c, gpuImageFilterClass);
    }

    /**
     * Matches the name exactly and case-sensitively, and each call builds a new filter instance,
     * so nothing is cached or shared between results. A null name makes the String switch throw
     * NullPointerException. The "none" case uses the literal "none" rather than FILTER_NONE, so
     * reassigning that public field does not change this match. The context c is only used by the
     * tone-curve cases, which read raw resources.
     */
    public static GPUImageFilter match4Filter(Context c, String gpuImageFilterClass) {
        switch (gpuImageFilterClass) {
            case "none":
                return new GPUImageFilter();
            case "GPUImage3x3ConvolutionFilter": {
                GPUImage3x3ConvolutionFilter filter = new GPUImage3x3ConvolutionFilter();
                // The nine weights are read row by row as a 3x3 kernel. This is the horizontal
                // Sobel gradient: the left column is negative, the right is positive, and the
                // weights sum to zero. A uniform area therefore convolves to 0, and only
                // left-to-right intensity changes produce output.
                float[] RELIEF_DIRECTION = new float[]{
                        -1.0f, 0.0f, 1.0f,
                        -2.0f, 0.0f, 2.0f,
                        -1.0f, 0.0f, 1.0f};
                filter.setConvolutionKernel(RELIEF_DIRECTION);
                return filter;
            }
            // No library class has this name; it is a key only this switch understands. It loads
            // the bundled default curve, the same resource transform falls back to.
            // Resources.openRawResource throws Resources.NotFoundException if the id cannot be
            // resolved, and that exception escapes this method.
            case "GPUImageToneCurveSampleFilter": {
                GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
                filter.setFromCurveFileInputStream(
                        c.getResources().openRawResource(R.raw.tone_cuver_default));
                return filter;
            }
            // This case and the ones after it, through the Wennuan case, follow one pattern and
            // differ only in which raw curve resource they read. Adding a preset means adding a
            // raw curve file and a matching case here. The name strings are keys only this switch
            // knows, not library class names.
            case "GPUImageToneCurveAimeiFilter": {
                GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
                filter.setFromCurveFileInputStream(
                        c.getResources().openRawResource(R.raw.aimei));
                return filter;
            }
            case "GPUImageToneCurveDanhuangFilter": {
                GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
                filter.setFromCurveFileInputStream(
                        c.getResources().openRawResource(R.raw.danhuang));
                return filter;
            }
            case "GPUImageToneCurveDanlanFilter": {
                GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
                filter.setFromCurveFileInputStream(
                        c.getResources().openRawResource(R.raw.danlan));
                return filter;
            }
            case "GPUImageToneCurveFuguFilter": {
                GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
                filter.setFromCurveFileInputStream(
                        c.getResources().openRawResource(R.raw.fugu));
                return filter;
            }
            case "GPUImageToneCurveGaolengFilter": {
                GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
                filter.setFromCurveFileInputStream(
                        c.getResources().openRawResource(R.raw.gaoleng));
                return filter;
            }
            case "GPUImageToneCurveHuaijiuFilter": {
                GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
                filter.setFromCurveFileInputStream(
                        c.getResources().openRawResource(R.raw.huaijiu));
                return filter;
            }
            case "GPUImageToneCurveJiaopianFilter": {
                GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
                filter.setFromCurveFileInputStream(
                        c.getResources().openRawResource(R.raw.jiaopian));
                return filter;
            }
            case "GPUImageToneCurveKeaiFilter": {
                GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
                filter.setFromCurveFileInputStream(
                        c.getResources().openRawResource(R.raw.keai));
                return filter;
            }
            case "GPUImageToneCurveLomoFilter": {
                GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
                filter.setFromCurveFileInputStream(
                        c.getResources().openRawResource(R.raw.lomo));
                return filter;
            }
            case "GPUImageToneCurveMorenjiaqiangFilter": {
                GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
                filter.setFromCurveFileInputStream(
                        c.getResources().openRawResource(R.raw.morenjiaqiang));
                return filter;
            }
            case "GPUImageToneCurveNuanxinFilter": {
                GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
                filter.setFromCurveFileInputStream(
                        c.getResources().openRawResource(R.raw.nuanxin));
                return filter;
            }
            case "GPUImageToneCurveQingxinFilter": {
                GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
                filter.setFromCurveFileInputStream(
                        c.getResources().openRawResource(R.raw.qingxin));
                return filter;
            }
            case "GPUImageToneCurveRixiFilter": {
                GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
                filter.setFromCurveFileInputStream(
                        c.getResources().openRawResource(R.raw.rixi));
                return filter;
            }
            case "GPUImageToneCurveWennuanFilter": {
                GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
                filter.setFromCurveFileInputStream(
                        c.getResources().openRawResource(R.raw.wennuan));
                return filter;
            }
            // Blend filters returned here, from AddBlend onwards, have no second image attached. A
            // caller must give them one with setBitmap before rendering, as transform does for its
            // own blend filters.
            case "GPUImage3x3TextureSamplingFilter":
                return new GPUImage3x3TextureSamplingFilter();
            case "GPUImageAddBlendFilter":
                return new GPUImageAddBlendFilter();
            case "GPUImageAlphaBlendFilter":
                return new GPUImageAlphaBlendFilter();
            case "GPUImageBilateralBlurFilter":
                return new GPUImageBilateralBlurFilter();
            case "GPUImageBoxBlurFilter":
                return new GPUImageBoxBlurFilter();
            // Sets brightness only when a range was stored earlier through the three-argument
            // overload; otherwise the library's default brightness stays in place. The contrast,
            // exposure, blur, opacity, saturation and sharpen cases below use the same null check.
            case "GPUImageBrightnessFilter": {
                GPUImageBrightnessFilter f = new GPUImageBrightnessFilter();
                if (defaultRange != null) {
                    f.setBrightness(defaultRange);
                }
                return f;
            }
            // Radius and scale are fixed at 1.0 and ignore defaultRange, so the three-argument
            // overload has no effect on this filter.
            case "GPUImageBulgeDistortionFilter": {
                GPUImageBulgeDistortionFilter f = new GPUImageBulgeDistortionFilter();
                f.setRadius(1.0f);
                f.setScale(1.0f);
                return f;
            }
            case "GPUImageCGAColorspaceFilter":
                return new GPUImageCGAColorspaceFilter();
            case "GPUImageChromaKeyBlendFilter":
                return new GPUImageChromaKeyBlendFilter();
            case "GPUImageColorBalanceFilter":
                return new GPUImageColorBalanceFilter();
            case "GPUImageColorBlendFilter":
                return new GPUImageColorBlendFilter();
            case "GPUImageColorBurnBlendFilter":
                return new GPUImageColorBurnBlendFilter();
            case "GPUImageColorDodgeBlendFilter":
                return new GPUImageColorDodgeBlendFilter();
            case "GPUImageColorInvertFilter":
                return new GPUImageColorInvertFilter();
            case "GPUImageColorMatrixFilter":
                return new GPUImageColorMatrixFilter();
            // Same pattern as brightness: the stored range, when present, becomes the contrast
            // value unchanged, so a range meant for another filter carries over here as well.
            case "GPUImageContrastFilter": {
                GPUImageContrastFilter f = new GPUImageContrastFilter();
                if (defaultRange != null) {
                    f.setContrast(defaultRange);
                }
                return f;
            }
            case "GPUImageCrosshatchFilter":
                return new GPUImageCrosshatchFilter();
            case "GPUImageDarkenBlendFilter":
                return new GPUImageDarkenBlendFilter();
            case "GPUImageDifferenceBlendFilter":
                return new GPUImageDifferenceBlendFilter();
            case "GPUImageDilationFilter":
                return new GPUImageDilationFilter();
            case "GPUImageDirectionalSobelEdgeDetectionFilter":
                return new GPUImageDirectionalSobelEdgeDetectionFilter();
            case "GPUImageDissolveBlendFilter":
                return new GPUImageDissolveBlendFilter();
            case "GPUImageDivideBlendFilter":
                return new GPUImageDivideBlendFilter();
            case "GPUImageEmbossFilter":
                return new GPUImageEmbossFilter();
            case "GPUImageExclusionBlendFilter":
                return new GPUImageExclusionBlendFilter();
            case "GPUImageExposureFilter": {
                GPUImageExposureFilter f = new GPUImageExposureFilter();
                if (defaultRange != null) {
                    f.setExposure(defaultRange);
                }
                return f;
            }
            case "GPUImageFalseColorFilter":
                return new GPUImageFalseColorFilter();
            // Both this name and "none" return a plain base filter, which renders the image
            // through without altering it.
            case "GPUImageFilter":
                return new GPUImageFilter();
            // Returns an empty group; it has no child filters until a caller adds some.
            case "GPUImageFilterGroup":
                return new GPUImageFilterGroup();
            case "GPUImageGammaFilter":
                // Gamma is fixed at 2.0 through the constructor and is not taken from
                // defaultRange.
                return new GPUImageGammaFilter(2.0f);
            // The stored range is used as the blur size itself, so its useful scale is the blur
            // filter's scale, not that of brightness or opacity.
            case "GPUImageGaussianBlurFilter": {
                GPUImageGaussianBlurFilter f = new GPUImageGaussianBlurFilter();
                if (defaultRange != null) {
                    f.setBlurSize(defaultRange);
                }
                return f;
            }
            case "GPUImageGlassSphereFilter":
                return new GPUImageGlassSphereFilter();
            case "GPUImageGrayscaleFilter":
                return new GPUImageGrayscaleFilter();
            case "GPUImageHalftoneFilter":
                return new GPUImageHalftoneFilter();
            case "GPUImageHardLightBlendFilter":
                return new GPUImageHardLightBlendFilter();
            case "GPUImageHazeFilter":
                return new GPUImageHazeFilter();
            case "GPUImageHighlightShadowFilter":
                return new GPUImageHighlightShadowFilter();
            case "GPUImageHueBlendFilter":
                return new GPUImageHueBlendFilter();
            case "GPUImageHueFilter":
                return new GPUImageHueFilter();
            case "GPUImageKuwaharaFilter":
                return new GPUImageKuwaharaFilter();
            case "GPUImageLaplacianFilter":
                return new GPUImageLaplacianFilter();
            case "GPUImageLevelsFilter":
                return new GPUImageLevelsFilter();
            case "GPUImageLightenBlendFilter":
                return new GPUImageLightenBlendFilter();
            case "GPUImageLinearBurnBlendFilter":
                return new GPUImageLinearBurnBlendFilter();
            case "GPUImageLookupFilter":
                return new GPUImageLookupFilter();
            case "GPUImageLuminanceFilter":
                return new GPUImageLuminanceFilter();
            case "GPUImageLuminanceThresholdFilter":
                return new GPUImageLuminanceThresholdFilter();
            case "GPUImageLuminosityBlendFilter":
                return new GPUImageLuminosityBlendFilter();
            case "GPUImageMonochromeFilter": {
                // Intensity 1.0 applies the tint at full strength. The four-entry array is passed
                // to the library constructor exactly as written.
                float[] color = {0.6f, 0.45f, 0.3f, 1.0f};
                return new GPUImageMonochromeFilter(1.0f, color);
            }
            case "GPUImageMultiplyBlendFilter":
                return new GPUImageMultiplyBlendFilter();
            case "GPUImageNonMaximumSuppressionFilter":
                return new GPUImageNonMaximumSuppressionFilter();
            case "GPUImageNormalBlendFilter":
                return new GPUImageNormalBlendFilter();
            // When a range is stored, it becomes the opacity, so a value already used for
            // brightness or saturation is reused here unchanged.
            case "GPUImageOpacityFilter": {
                GPUImageOpacityFilter f = new GPUImageOpacityFilter();
                if (defaultRange != null) {
                    f.setOpacity(defaultRange);
                }
                return f;
            }
            case "GPUImageOverlayBlendFilter":
                return new GPUImageOverlayBlendFilter();
            case "GPUImagePixelationFilter":
                return new GPUImagePixelationFilter();
            // The posterize filter takes an integer level count, so the float is rounded to the
            // nearest whole number. For example, 4.6 gives 5 levels and 0.4 gives 0.
            case "GPUImagePosterizeFilter": {
                GPUImagePosterizeFilter f = new GPUImagePosterizeFilter();
                if (defaultRange != null) {
                    f.setColorLevels(Math.round(defaultRange));
                }
                return f;
            }
            case "GPUImageRGBDilationFilter":
                return new GPUImageRGBDilationFilter();
            case "GPUImageRGBFilter":
                return new GPUImageRGBFilter();
            case "GPUImageSaturationBlendFilter":
                return new GPUImageSaturationBlendFilter();
            // Saturation takes the stored range directly; for example, a stored 1.5 means
            // saturation 1.5.
            case "GPUImageSaturationFilter": {
                GPUImageSaturationFilter f = new GPUImageSaturationFilter();
                if (defaultRange != null) {
                    f.setSaturation(defaultRange);
                }
                return f;
            }
            case "GPUImageScreenBlendFilter":
                return new GPUImageScreenBlendFilter();
            case "GPUImageSepiaToneFilter":
                return new GPUImageSepiaToneFilter();
            // Sharpness takes the stored range unchanged, under the same null check as the other
            // range-aware cases.
            case "GPUImageSharpenFilter": {
                GPUImageSharpenFilter f = new GPUImageSharpenFilter();
                if (defaultRange != null) {
                    f.setSharpness(defaultRange);
                }
                return f;
            }
            case "GPUImageSketchFilter":
                return new GPUImageSketchFilter();
            case "GPUImageSmoothToonFilter":
                return new GPUImageSmoothToonFilter();
            case "GPUImageSobelEdgeDetectionFilter":
                return new GPUImageSobelEdgeDetectionFilter();
            case "GPUImageSobelThresholdFilter":
                return new GPUImageSobelThresholdFilter();
            case "GPUImageSoftLightBlendFilter":
                return new GPUImageSoftLightBlendFilter();
            case "GPUImageSolarizeFilter":
                return new GPUImageSolarizeFilter();
            case "GPUImageSourceOverBlendFilter":
                return new GPUImageSourceOverBlendFilter();
            case "GPUImageSphereRefractionFilter":
                return new GPUImageSphereRefractionFilter();
            case "GPUImageSubtractBlendFilter":
                return new GPUImageSubtractBlendFilter();
            case "GPUImageSwirlFilter":
                return new GPUImageSwirlFilter();
            case "GPUImageThresholdEdgeDetectionFilter":
                return new GPUImageThresholdEdgeDetectionFilter();
            case "GPUImageToonFilter":
                return new GPUImageToonFilter();
            case "GPUImageTransformFilter":
                return new GPUImageTransformFilter();
            case "GPUImageVibranceFilter":
                return new GPUImageVibranceFilter();
            case "GPUImageVignetteFilter":
                return new GPUImageVignetteFilter();
            case "GPUImageWeakPixelInclusionFilter":
                return new GPUImageWeakPixelInclusionFilter();
            case "GPUImageWhiteBalanceFilter":
                return new GPUImageWhiteBalanceFilter();
            case "GPUImageZoomBlurFilter":
                return new GPUImageZoomBlurFilter();
            // Any name not listed falls back to sepia instead of a no-op, including misspellings
            // and the bare library names "GPUImageToneCurveFilter" and "GPUImageTwoInputFilter",
            // which have no case of their own. Callers that want no change must pass "none" or
            // "GPUImageFilter".
            default:
                return new GPUImageSepiaToneFilter();
        }
    }

    /**
     * The branches are checked in order: no filter or the none type, then two-input blend, then
     * tone curve, then single named filter. Each branch that renders builds a new GPUImage bound
     * to this context and returns the rendered bitmap. Paths that do not render return bm itself,
     * the same object reference, so callers cannot tell whether filtering happened by checking
     * identity alone.
     */
    public static Bitmap transform(Context c, Bitmap bm, EntityFilter filter) {
        GPUImage mGPUImage = new GPUImage(c);
        // A null entity is checked before filter.getFilter_stype() is called, so a null filter
        // never dereferences the entity and just returns the input.
        if (filter == null || EntityFilter.FILTER_TYPE.none == filter.getFilter_stype()) {
            return bm;
        } else if (EntityFilter.FILTER_TYPE.GPUImageTwoInputFilter ==
                filter.getFilter_stype()) {
            // Blending needs an overlay image on disk. An empty local path skips blending and
            // returns the original bitmap instead of rendering with no second input.
            if (StringUtil.isEmpty(filter.getFilter_image_local())) {
                return bm;
            }

            // BitmapFactory.decodeFile reads the whole overlay from the local path given by the
            // entity; the decoded bitmap becomes the blend's second input below.
            Bitmap filterImg = BitmapFactory.decodeFile(filter.getFilter_image_local());
            GPUImageTwoInputFilter blendFilter = null;
            // Recognises only four blend names, and any other class string becomes an additive
            // blend. This switch builds filters directly, so it ignores defaultRange and the wider
            // name table in match4Filter. A null filter class makes the String switch throw
            // NullPointerException.
            switch (filter.getFilter_class()) {
                case "GPUImageAddBlendFilter": {
                    blendFilter = new GPUImageAddBlendFilter();
                }
                // Each break sits after the case block's closing brace and still ends that case.
                // Without it, later cases would overwrite blendFilter with another blend type.
                break;
                case "GPUImageDivideBlendFilter": {
                    blendFilter = new GPUImageDivideBlendFilter();
                }
                break;
                case "GPUImageMultiplyBlendFilter": {
                    blendFilter = new GPUImageMultiplyBlendFilter();
                }
                break;
                case "GPUImageAlphaBlendFilter": {
                    blendFilter = new GPUImageAlphaBlendFilter();
                }
                break;
                default: {
                    blendFilter = new GPUImageAddBlendFilter();
                }
            }
            // The decoded file is the second input of the blend, and bm, passed to
            // getBitmapWithFilterApplied below, is the first. The roles are fixed, which matters
            // for blends that are not symmetric, such as divide.
            blendFilter.setBitmap(filterImg);
            mGPUImage.setFilter(blendFilter);
            return mGPUImage.getBitmapWithFilterApplied(bm);
        } else if (EntityFilter.FILTER_TYPE.GPUImageToneCurveFilter == filter.getFilter_stype()) {
            // Tone curves come from an ACV-style curve stream. Both the local-file path and the
            // bundled default feed the same setter, so the result is always a configured curve
            // filter.
            GPUImageToneCurveFilter f = new GPUImageToneCurveFilter();
            // Two cases lead to the bundled default curve: an empty local path, or a path whose
            // stream comes back null. Only a non-empty path that yields a stream uses the entity's
            // own curve.
            if (StringUtil.isEmpty(filter.getFilter_acv_local())) {
                f.setFromCurveFileInputStream(
                        c.getResources().openRawResource(R.raw.tone_cuver_default));
            } else {
                // FileUtil.readFile is treated as returning null when it cannot supply the file,
                // and that null is the signal to fall back below.
                InputStream is = FileUtil.readFile(filter.getFilter_acv_local());
                if (is != null) {
                    f.setFromCurveFileInputStream(is);
                } else {
                    f.setFromCurveFileInputStream(
                            c.getResources().openRawResource(R.raw.tone_cuver_default));
                }
            }
            mGPUImage.setFilter(f);
            return mGPUImage.getBitmapWithFilterApplied(bm);
        } else if (EntityFilter.FILTER_TYPE.GPUImageFilter == filter.getFilter_stype()) {
            // For the plain single-filter type, the class name decides the filter. Every name
            // except halftone goes through match4Filter, so its sepia fallback and the shared
            // defaultRange both apply here. For example, a stored range of 2.0 from an earlier
            // three-argument call makes "GPUImageContrastFilter" render with contrast 2.0.
            switch (filter.getFilter_class()) {
                // Builds the halftone filter directly, without the lookup. match4Filter would
                // return the same library-default halftone for this name, so both routes give the
                // same result.
                case "GPUImageHalftoneFilter": {
                    mGPUImage.setFilter(new GPUImageHalftoneFilter());
                }
                break;
                default: {
                    // Uses the two-argument overload, so this path never changes defaultRange and
                    // only reads whatever value was stored last.
                    mGPUImage.setFilter(match4Filter(c, filter.getFilter_class()));
                }
            }
            return mGPUImage.getBitmapWithFilterApplied(bm);
        }
        // Reached for any filter type the branches above do not handle, and returns the input
        // unchanged rather than failing.
        return bm;
    }


}
