/*
 * Writes a small JPEG into the app's cache directory and returns its absolute path, for tests that
 * hand the app a photo file.
 */
package com.melvidex.everyenjoy.tenement.patrol;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.robolectric.RuntimeEnvironment;

/** A small photo on the device's storage, as the camera or the gallery hands one back. */
final class Photos {
    private Photos() {
    }

    static String jpeg() {
        try {
            File f = File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
            BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            // Fills the image with a colour gradient so the JPEG has real content. Red rises to
            // 63×4 = 252 across x and green to 47×5 = 235 down y, both within a byte.
            for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, (x * 4) << 16 | (y * 5) << 8);
            ImageIO.write(img, "jpg", f);
            return f.getAbsolutePath();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
