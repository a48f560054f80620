/*
 * Serves a local file to the player as random-access reads. The constructor opens the file
 * read-only and records its length, readAt seeks only when needed, and close releases the handle.
 * sneakyThrow lets checked I/O errors escape unchanged from methods that declare none.
 */
package com.selvalio.uvod.internal.media;

import java.io.File;
import java.io.RandomAccessFile;

import merge.tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class FileMediaDataSource implements IMediaDataSource {
    private RandomAccessFile file;
    private long size;

    public FileMediaDataSource(File file) {
        try {
            this.file = new RandomAccessFile(file, "r");
            this.size = this.file.length();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        try {
            // Skipping the seek when the pointer is already there keeps sequential reads cheap.
            // The seek runs before the zero-size check, so even an empty read moves the pointer.
            if (file.getFilePointer() != position) file.seek(position);
            if (size == 0) return 0;

            // At end of file RandomAccessFile.read returns -1, which is passed straight back.
            return this.file.read(buffer, offset, size);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public long getSize() {
        return this.size;
    }

    @Override
    public void close() {
        try {
            // Size is zeroed before closing, so getSize reports 0 afterwards. The file field is
            // nulled only when close succeeds, so readAt must not be called after close.
            this.size = 0;
            this.file.close();
            this.file = null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * 原样抛出异常（包括受检异常），不做包装
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
