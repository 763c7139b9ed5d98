/*
 * Byte string formed by joining a left and a right ByteString without copying, giving a binary
 * tree whose leaves are LeafByteString pieces. Index-based reads, hashing, comparing, copying and
 * substrings go to the left child, to the right child with the offset shifted by leftLength, or to
 * both when a range crosses the split. Balance is judged against a Fibonacci table of minimum
 * lengths per depth, and concatenate builds a flat copy instead. Buffer export and equality walk
 * the leaves in order.
 */
package app.di;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class RopeByteString extends ByteString {
    /**
     * FIBONACCI[d] is the minimum size for a rope of depth d to count as balanced, and the table
     * ends at Integer.MAX_VALUE.
     */
    public static final int[] FIBONACCI = {1, 1, 2, 3, 5, 8, 13, 21, 34, 55, 89, 144, 233, 377, 610, 987, 1597, 2584, 4181, 6765, 10946, 17711, 28657, 46368, 75025, 121393, 196418, 317811, 514229, 832040, 1346269, 2178309, 3524578, 5702887, 9227465, 14930352, 24157817, 39088169, 63245986, 102334155, 165580141, 267914296, 433494437, 701408733, 1134903170, 1836311903, Integer.MAX_VALUE};
    public final ByteString left;
    /**
     * Split point between the children: indexes below it belong to left.
     */
    public final int leftLength;
    public final ByteString right;
    public final int totalLength;
    /**
     * One more than the deeper child; for example, children of depth 0 and 2 give 3.
     */
    public final int depth;

    public RopeByteString(ByteString left, ByteString right) {
        this.left = left;
        this.right = right;
        int leftLength = left.size();
        this.leftLength = leftLength;
        this.totalLength = leftLength + right.size();
        this.depth = Math.max(left.getDepth(), right.getDepth()) + 1;
    }

    public static ByteString concatenate(ByteString left, ByteString right) {
        int leftSize = left.size();
        int rightSize = right.size();
        int totalSize = leftSize + rightSize;
        byte[] bytes = new byte[totalSize];
        // Both copy windows are range-checked before copying: left fills [0, leftSize) and right
        // fills [leftSize, totalSize). For example, sizes 3 and 2 give a 5-byte array with right
        // starting at offset 3.
        ByteString.checkRange(0, leftSize, left.size());
        ByteString.checkRange(0, leftSize, totalSize);
        if (leftSize > 0) {
            left.copyTo(bytes, 0, 0, leftSize);
        }
        ByteString.checkRange(0, rightSize, right.size());
        ByteString.checkRange(leftSize, totalSize, totalSize);
        if (rightSize > 0) {
            right.copyTo(bytes, 0, leftSize, rightSize);
        }
        // The result is a flat LiteralByteString, not a rope.
        return new LiteralByteString(bytes);
    }

    /**
     * Depth 46 and deeper map to Integer.MAX_VALUE, so such ropes count as balanced only at
     * exactly that size.
     */
    public static int minLengthForDepth(int depth) {
        if (depth >= FIBONACCI.length) {
            return Integer.MAX_VALUE;
        }
        return FIBONACCI[depth];
    }

    @Override
    public final byte byteAt(int index) {
        // The public read checks the index against totalLength, while internalByteAt descends
        // without a check; for example, with leftLength 4, index 6 reads right at 2.
        checkIndex(index, this.totalLength);
        return internalByteAt(index);
    }

    @Override
    public final byte internalByteAt(int index) {
        return index < this.leftLength ? this.left.internalByteAt(index) : this.right.internalByteAt(index - this.leftLength);
    }

    @Override
    public final int size() {
        return this.totalLength;
    }

    @Override
    public final int getDepth() {
        return this.depth;
    }

    @Override
    public final boolean isBalanced() {
        // Balanced when the rope is at least as long as its depth requires; for example, depth 5
        // needs at least FIBONACCI[5] = 8 bytes.
        return this.totalLength >= minLengthForDepth(this.depth);
    }

    @Override
    public final int partialHash(int h, int offset, int length) {
        if (offset + length <= this.leftLength) {
            return this.left.partialHash(h, offset, length);
        } else if (offset >= this.leftLength) {
            return this.right.partialHash(h, offset - this.leftLength, length);
        } else {
            // A range crossing the split hashes the left tail first and feeds that running value
            // into the right head. For example, leftLength 5, offset 3 and length 4 hash left [3,
            // 5) and then right [0, 2).
            int leftLength = this.leftLength - offset;
            return this.right.partialHash(this.left.partialHash(h, offset, leftLength), 0, length - leftLength);
        }
    }

    @Override
    public final int partialCompare(int hash, int offset, int limit) {
        // Uses the same split routing as partialHash, carrying the running value from left into
        // right.
        if (offset + limit <= this.leftLength) {
            return this.left.partialCompare(hash, offset, limit);
        } else if (offset >= this.leftLength) {
            return this.right.partialCompare(hash, offset - this.leftLength, limit);
        } else {
            int leftLength = this.leftLength - offset;
            return this.right.partialCompare(this.left.partialCompare(hash, offset, leftLength), 0, limit - leftLength);
        }
    }

    @Override
    public final void writeTo(ByteOutput output) {
        // Left is written before right, so the output follows byte order.
        this.left.writeTo(output);
        this.right.writeTo(output);
    }

    @Override
    public final void copyTo(byte[] target, int offset, int targetOffset, int length) {
        if (offset + length <= this.leftLength) {
            this.left.copyTo(target, offset, targetOffset, length);
        } else if (offset >= this.leftLength) {
            this.right.copyTo(target, offset - this.leftLength, targetOffset, length);
        } else {
            // The left tail lands at targetOffset, and the right head follows right after it.
            int leftLength = this.leftLength - offset;
            this.left.copyTo(target, offset, targetOffset, leftLength);
            this.right.copyTo(target, 0, targetOffset + leftLength, length - leftLength);
        }
    }

    @Override
    public final ByteBufferCollection asReadOnlyByteBuffers() {
        ArrayList<ByteBuffer> byteBuffers = new ArrayList<>();
        // The deque is a stack of ropes whose right side is still pending; it is seeded by walking
        // the left edge down to the first leaf.
        ArrayDeque<RopeByteString> breadCrumbs = new ArrayDeque<>(this.depth);
        breadCrumbs.push(this);
        ByteString node = this.left;
        while (node instanceof RopeByteString) {
            RopeByteString rope = (RopeByteString) node;
            breadCrumbs.push(rope);
            node = rope.left;
        }
        LeafByteString piece = (LeafByteString) node;
        // Walks the leaves from left to right, skipping empty ones.
        while (piece != null) {
            if (piece == null) {
                throw new NoSuchElementException();
            }
            LeafByteString nextPiece;
            do {
                nextPiece = null;
                // An empty stack means no leaves remain, so nextPiece stays null and ends the
                // outer loop.
                if (breadCrumbs.isEmpty()) {
                    break;
                }
                // Pops the next pending rope and walks down the left edge of its right child,
                // pushing each rope it passes, to reach the next leaf.
                ByteString next = breadCrumbs.pop().right;
                while (next instanceof RopeByteString) {
                    RopeByteString rope = (RopeByteString) next;
                    breadCrumbs.push(rope);
                    next = rope.left;
                }
                nextPiece = (LeafByteString) next;
            } while (nextPiece.size() == 0);
            byteBuffers.add(piece.asReadOnlyByteBuffer());
            piece = nextPiece;
        }
        // Bits record buffer kinds: 1 for array-backed, 2 for direct, 4 for neither. Only type 2,
        // where every buffer is direct, picks MultiByteBufferCollection; any other mix, including
        // no buffers at all, gets the iterator-backed wrapper.
        int providesArrayBuffer = 0;
        int providesDirectByteBuffer = 0;
        int totalSize = 0;
        for (ByteBuffer b : byteBuffers) {
            totalSize += b.remaining();
            if (b.hasArray()) {
                providesArrayBuffer |= 1;
            } else if (b.isDirect()) {
                providesDirectByteBuffer |= 2;
            } else {
                providesArrayBuffer |= 4;
            }
        }
        int type = providesArrayBuffer | providesDirectByteBuffer;
        return type == 2 ? new MultiByteBufferCollection(byteBuffers, totalSize) : new WrappedByteBufferCollection(new ByteBufferIterator(byteBuffers));
    }

    @Override
    public final ByteIterator newInput() {
        return new RopeInputStream(this);
    }

    @Override
    public final Iterator<Byte> iterator() {
        return new RopeInputStream(this);
    }

    @Override
    public final ByteString substring(int beginIndex, int endIndex) {
        // An empty range returns the shared EMPTY and a full range returns this. A range inside
        // one side delegates there with shifted indexes, and a crossing range builds a new rope;
        // for example, with leftLength 4, substring(2, 7) joins left [2, 4) with right [0, 3).
        int length = checkRange(beginIndex, endIndex, this.totalLength);
        if (length == 0) {
            return ByteString.EMPTY;
        } else if (length == this.totalLength) {
            return this;
        } else if (endIndex <= this.leftLength) {
            return this.left.substring(beginIndex, endIndex);
        } else if (beginIndex >= this.leftLength) {
            return this.right.substring(beginIndex - this.leftLength, endIndex - this.leftLength);
        } else {
            return new RopeByteString(this.left.substring(beginIndex, this.left.size()), this.right.substring(0, endIndex - this.leftLength));
        }
    }

    @Override
    public final String toString(Charset charset) {
        // Flattens all bytes into one array before decoding them with the charset.
        return new String(toByteArray(), charset);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ByteString)) {
            return false;
        }
        ByteString using = (ByteString) o;
        // Sizes must match, and two empty strings are equal whatever their type.
        if (this.totalLength != using.size()) {
            return false;
        }
        if (this.totalLength == 0) {
            return true;
        }
        // Only when both cached hashes are nonzero can a difference end the check early.
        if (this.hash != 0 && using.hash != 0 && this.hash != using.hash) {
            return false;
        }
        // Walks the leaf pieces of both strings together, comparing the overlap of the current
        // pieces and advancing whichever piece was used up, or both. For example, leaves of 3 and
        // 2 bytes against one 5-byte leaf compare 3 bytes, then 2.
        PieceIterator thisPieces = new PieceIterator(this);
        LeafByteString thisPiece = thisPieces.next();
        PieceIterator thatPieces = new PieceIterator(using);
        LeafByteString thatPiece = thatPieces.next();
        int thisOffset = 0;
        int thatOffset = 0;
        int thisOffset2 = 0;
        while (true) {
            int thisRemaining = thisPiece.size() - thisOffset;
            int thatRemaining = thatPiece.size() - thatOffset;
            int bytesToCompare = Math.min(thisRemaining, thatRemaining);
            // Each step uses up at least one piece, which resets its offset to 0, so at least one
            // offset is always 0. equalsRange is called on that piece and reads the other piece
            // from its offset.
            boolean stillEqual = thisOffset == 0 ? thisPiece.equalsRange(thatPiece, thatOffset, bytesToCompare) : thatPiece.equalsRange(thisPiece, thisOffset, bytesToCompare);
            if (!stillEqual) {
                break;
            }
            // thisOffset2 counts the bytes matched so far; reaching totalLength means every byte
            // agreed.
            thisOffset2 += bytesToCompare;
            if (thisOffset2 >= this.totalLength) {
                if (thisOffset2 != this.totalLength) {
                    throw new IllegalStateException();
                }
                return true;
            }
            if (bytesToCompare == thisRemaining) {
                thisPiece = thisPieces.next();
                thisOffset = 0;
            } else {
                thisOffset += bytesToCompare;
            }
            if (bytesToCompare == thatRemaining) {
                thatPiece = thatPieces.next();
                thatOffset = 0;
            } else {
                thatOffset += bytesToCompare;
            }
        }
        return false;
    }

    @Override
    public final boolean hashesMatch() {
        // Carries partialCompare from 0 across all of left and then all of right; a final value of
        // 0 reports a match.
        int h = this.left.partialCompare(0, 0, this.leftLength);
        int i = this.right.partialCompare(h, 0, this.right.size());
        if (i == 0) {
            return true;
        }
        return false;
    }
}
