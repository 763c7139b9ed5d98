/*
 * Value key whose equality and hash cover id, offset, length and the whole payload contents, so
 * keys built from distinct but equal arrays match.
 */
package app.di;

import java.util.Arrays;

public final class CacheKey {
  public final int id;
  public final byte[] payload;
  public final int offset;
  public final int length;

  public CacheKey(int id, byte[] payload, int offset, int length) {
    this.id = id;
    this.payload = payload;
    this.offset = offset;
    this.length = length;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CacheKey cacheKey = (CacheKey) o;
    return id == cacheKey.id
      && offset == cacheKey.offset
      && length == cacheKey.length
      && Arrays.equals(payload, cacheKey.payload);
  }

  @Override
  public int hashCode() {
    // For id 1, a null payload (hash 0), offset 0 and length 0 the result is 29791; the array is
    // stored uncopied, so changing it alters the hash.
    int hashCode = id;
    hashCode = 31 * hashCode + Arrays.hashCode(payload);
    hashCode = 31 * hashCode + offset;
    hashCode = 31 * hashCode + length;
    return hashCode;
  }
}
