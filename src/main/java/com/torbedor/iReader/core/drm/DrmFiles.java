package com.torbedor.iReader.core.drm;

/**
 * The DRM file paths under the name this part of the reader uses (see {@link DrmPathHelper}).
 */
public class DrmFiles extends DrmPathHelper {
}
