package com.theartofdev.edmodo.cropper;

/**
 * Replacement for the cropper's view, reduced to its guideline modes, which the crop screen here takes
 * without drawing them.
 */
public class CropImageView {

    public enum Guidelines {
        ON
    }
}
