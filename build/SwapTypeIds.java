import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Build step: swaps resource type ids 0x01 and 0x04 of package 0x7f in a resource package made
 * by aapt v1 and in the R.java files it generated.
 *
 * aapt v1 requires attr to be the first type (0x01), while the app's committed R.java numbers
 * anim 0x7f01xxxx and attr 0x7f04xxxx. public.xml therefore declares the two swapped, and this
 * step swaps them back everywhere: the type spec and type chunks and the type name pool of
 * resources.arsc, every reference value, bag key and bag parent in it, the resource map and typed
 * attribute values of every compiled XML file, and the ids in the generated R.java files. All
 * edits keep sizes, so the files are patched in place.
 *
 * Usage: java build/SwapTypeIds.java APK GENERATED_R_DIR
 */
public class SwapTypeIds {
    private static final int A = 0x01;
    private static final int B = 0x04;

    public static void main(String[] args) throws IOException {
        Path apk = Path.of(args[0]);
        Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
        try (ZipFile zip = new ZipFile(apk.toFile());
             ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                byte[] data;
                try (InputStream in = zip.getInputStream(entry)) {
                    data = in.readAllBytes();
                }
                ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                if (entry.getName().equals("resources.arsc")) {
                    patchTable(buf);
                } else if (entry.getName().endsWith(".xml") && data.length > 8 && buf.getShort(0) == 0x0003) {
                    patchXml(buf);
                }
                ZipEntry copy = new ZipEntry(entry.getName());
                copy.setMethod(entry.getMethod());
                if (entry.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    copy.setSize(data.length);
                    copy.setCompressedSize(data.length);
                    copy.setCrc(crc.getValue());
                }
                out.putNextEntry(copy);
                out.write(data);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);

        try (Stream<Path> files = Files.walk(Path.of(args[1]))) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
                patchJava(file);
            }
        }
    }

    private static int swapId(int id) {
        if ((id >>> 24) != 0x7f) return id;
        int type = (id >>> 16) & 0xff;
        if (type == A) return (id & 0xff00ffff) | (B << 16);
        if (type == B) return (id & 0xff00ffff) | (A << 16);
        return id;
    }

    private static void swapAt(ByteBuffer buf, int pos) {
        buf.putInt(pos, swapId(buf.getInt(pos)));
    }

    /** A Res_value at pos: size(2) res0(1) dataType(1) data(4). */
    private static void patchValue(ByteBuffer buf, int pos) {
        int type = buf.get(pos + 3) & 0xff;
        // reference, attribute, dynamic reference, dynamic attribute
        if (type == 0x01 || type == 0x02 || type == 0x07 || type == 0x08) swapAt(buf, pos + 4);
    }

    private static void patchTable(ByteBuffer buf) {
        int headerSize = buf.getShort(2) & 0xffff;
        int end = buf.getInt(4);
        for (int pos = headerSize; pos < end; pos += buf.getInt(pos + 4)) {
            if (buf.getShort(pos) == 0x0200) patchPackage(buf, pos);
        }
    }

    private static void patchPackage(ByteBuffer buf, int start) {
        int headerSize = buf.getShort(start + 2) & 0xffff;
        int size = buf.getInt(start + 4);
        if (buf.getInt(start + 8) != 0x7f) return;
        // Type names: swap the offsets of entries A-1 and B-1 in the type string pool.
        int typeStrings = start + buf.getInt(start + 8 + 4 + 256);
        int offsets = typeStrings + (buf.getShort(typeStrings + 2) & 0xffff);
        int a = buf.getInt(offsets + 4 * (A - 1));
        buf.putInt(offsets + 4 * (A - 1), buf.getInt(offsets + 4 * (B - 1)));
        buf.putInt(offsets + 4 * (B - 1), a);

        for (int pos = start + headerSize; pos < start + size; pos += buf.getInt(pos + 4)) {
            int chunkType = buf.getShort(pos) & 0xffff;
            if (chunkType == 0x0202) {
                swapTypeId(buf, pos + 8);
            } else if (chunkType == 0x0201) {
                swapTypeId(buf, pos + 8);
                patchTypeChunk(buf, pos);
            }
        }
    }

    private static void swapTypeId(ByteBuffer buf, int pos) {
        int id = buf.get(pos) & 0xff;
        if (id == A) buf.put(pos, (byte) B);
        else if (id == B) buf.put(pos, (byte) A);
    }

    private static void patchTypeChunk(ByteBuffer buf, int chunk) {
        int headerSize = buf.getShort(chunk + 2) & 0xffff;
        int entryCount = buf.getInt(chunk + 12);
        int entriesStart = chunk + buf.getInt(chunk + 16);
        for (int i = 0; i < entryCount; i++) {
            int offset = buf.getInt(chunk + headerSize + 4 * i);
            if (offset == -1) continue;
            int entry = entriesStart + offset;
            int entrySize = buf.getShort(entry) & 0xffff;
            int flags = buf.getShort(entry + 2) & 0xffff;
            if ((flags & 0x0001) != 0) {
                swapAt(buf, entry + 8); // parent
                int count = buf.getInt(entry + 12);
                int map = entry + entrySize;
                for (int j = 0; j < count; j++, map += 12) {
                    swapAt(buf, map); // name (the attr)
                    patchValue(buf, map + 4);
                }
            } else {
                patchValue(buf, entry + entrySize);
            }
        }
    }

    private static void patchXml(ByteBuffer buf) {
        int end = buf.getInt(4);
        for (int pos = buf.getShort(2) & 0xffff; pos < end; pos += buf.getInt(pos + 4)) {
            int type = buf.getShort(pos) & 0xffff;
            int headerSize = buf.getShort(pos + 2) & 0xffff;
            int size = buf.getInt(pos + 4);
            if (type == 0x0180) {
                for (int p = pos + headerSize; p < pos + size; p += 4) swapAt(buf, p);
            } else if (type == 0x0102) {
                int ext = pos + headerSize;
                int attrStart = buf.getShort(ext + 8) & 0xffff;
                int attrSize = buf.getShort(ext + 10) & 0xffff;
                int attrCount = buf.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < attrCount; i++) {
                    patchValue(buf, ext + attrStart + i * attrSize + 12);
                }
            }
        }
    }

    private static final Pattern ID = Pattern.compile("0x7f0([14])([0-9a-fA-F]{4})");

    private static void patchJava(Path file) throws IOException {
        String text = Files.readString(file, StandardCharsets.UTF_8);
        Matcher m = ID.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            m.appendReplacement(sb, "0x7f0" + (m.group(1).equals("1") ? "4" : "1") + m.group(2));
        }
        m.appendTail(sb);
        Files.writeString(file, sb.toString(), StandardCharsets.UTF_8);
    }
}
