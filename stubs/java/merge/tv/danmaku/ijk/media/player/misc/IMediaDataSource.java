/*
 * Stand-in for ijkplayer's IMediaDataSource (repackaged under "merge." in the vendor player SDK):
 * a random-access source of media bytes a player reads from.
 */
package merge.tv.danmaku.ijk.media.player.misc;

import java.io.IOException;

public interface IMediaDataSource {
    /** Reads up to size bytes at position into buffer from offset; the count read, or -1 at the end. */
    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    long getSize() throws IOException;

    void close() throws IOException;
}
