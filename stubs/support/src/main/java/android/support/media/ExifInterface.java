// Stand-in for the old support library's android.support.media.ExifInterface, which the served
// Picasso 2.71828 reads a file's orientation with; the support library isn't on Maven Central, so
// this is androidx's ExifInterface under the old name.
package android.support.media;

import java.io.IOException;

public class ExifInterface extends androidx.exifinterface.media.ExifInterface {

    public ExifInterface(String filename) throws IOException {
        super(filename);
    }
}
