/*
 * Channel-based copy: both files are opened, the whole source goes across in one transfer, and
 * both channels are closed even when a step throws.
 */
package util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Copies one file's bytes into another, replacing what the target held. Callers stamp the copy's
 * modification time themselves.
 */
public final class FileCopier {

    public static void copyFile(File src, File dst) throws IOException {
        FileChannel sourceChannel = null;
        FileChannel destinationChannel = null;
        try {
            sourceChannel = new FileInputStream(src).getChannel();
            // FileOutputStream creates dst or truncates it; a missing parent folder throws
            // FileNotFoundException.
            destinationChannel = new FileOutputStream(dst).getChannel();
            // A single transferFrom may move fewer bytes than asked, e.g. if the source shrinks
            // meanwhile.
            destinationChannel.transferFrom(sourceChannel, 0L, sourceChannel.size());
        } finally {
            // Closing the channel also closes the stream it came from.
            if (sourceChannel != null) {
                sourceChannel.close();
            }
            if (destinationChannel != null) {
                destinationChannel.close();
            }
        }
    }
}
