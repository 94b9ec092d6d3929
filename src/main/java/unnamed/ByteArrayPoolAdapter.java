/*
 * Lets a TypedArrayFactory pool handle byte arrays: it allocates them at the requested length,
 * measures an existing array by its length, and uses the tag ByteArrayPool.
 */
package unnamed;

/**
 * 管理数据的缓冲池  这个管理者是管理缓冲池是一个byte类型的容器
 */
public final class ByteArrayPoolAdapter implements TypedArrayFactory<byte[]> {
    @Override
    public int indexOf(byte[] array) {
        return array.length;
    }

    @Override
    public byte[] newArray(final int length) {
        //返回一个长度为length的byte数组
        return new byte[length];
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public String getTag() {
        return "ByteArrayPool";
    }
}
