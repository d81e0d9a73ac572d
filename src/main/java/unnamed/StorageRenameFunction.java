/*
 * Async step chosen by kind over a shared StorageBackendHolder: 0 returns the holder's pending
 * future under its lock, 1 reads from the Uri held in uriFuture, 2 writes the input there, and any
 * other kind restores a backup file onto the given Uri.
 */
package unnamed;

import android.net.Uri;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;

public final class StorageRenameFunction implements AsyncTransform
{

    public final int kind;
    public final StorageBackendHolder source;

    public StorageRenameFunction(StorageBackendHolder storageBackendHolder, int kind)
    {
        this.kind = kind;
        source = storageBackendHolder;
    }

    @Override
    public final ListenableFuture apply(Object obj) throws IOException {
        switch (kind) {
            case 0: {
                synchronized (source.lock) {
                    return source.pendingFuture;
                }
            }
            case 1: {
                Void v = (Void) obj;
                return FutureResults.success(source.read((Uri) FutureResults.unwrap(source.uriFuture)));
            }
            case 2: {
                StorageBackendHolder holder = source;
                holder.write((Uri) FutureResults.unwrap(holder.uriFuture), obj);
                return DoneFuture.EMPTY;
            }
            default: {
                Uri dst = (Uri) obj;
                // The backup name appends .bak to the path, so a Uri with path /data/store.pb is
                // restored from the same Uri with path /data/store.pb.bak.
                Uri bakDst = dst.buildUpon()
                        .path(String.valueOf(dst.getPath()).concat(".bak"))
                        .build();
                try {
                    StorageResolver resolver = source.resolver;
                    StorageEntry bakEntry = resolver.resolve(bakDst);
                    // With no backup present, nothing moves and the step still completes with
                    // DoneFuture.EMPTY.
                    if (bakEntry.backend.exists(bakEntry.path)) {
                        StorageEntry srcEntry = resolver.resolve(bakDst);
                        StorageEntry dstEntry = resolver.resolve(dst);
                        StorageBackend backend = srcEntry.backend;
                        // Source and destination must resolve to the same backend; otherwise a
                        // StorageBackendException is thrown.
                        if (backend != dstEntry.backend) {
                            throw new StorageBackendException("Cannot rename file across backends");
                        }
                        backend.move(srcEntry.path, dstEntry.path);
                    }
                    return DoneFuture.EMPTY;
                } catch (IOException e) {
                    return FutureResults.failure(e);
                }
            }
        }
    }
}
