package com.zenrazo.imagechooser.api;

/**
 * Takes a photo when the camera cell of the grid is tapped.
 */
public interface CameraController {
    void takePhoto();
}
