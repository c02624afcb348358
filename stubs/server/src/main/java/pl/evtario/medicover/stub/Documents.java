package pl.evtario.medicover.stub;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in clinic server (stub): the files the server hands out — one-page PDFs of a record's text, ZIP
 * archives of documents, and plain PNG pictures (solid placeholders and a square code pattern for the QR
 * answer).
 */
final class Documents {

    private Documents() {
    }

    /** A one-page PDF with a title and lines of text (Helvetica, Latin letters without diacritics). */
    static byte[] pdf(String title, List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 16 Tf 50 790 Td (" + escape(title) + ") Tj /F1 11 Tf");
        for (String line : lines) {
            text.append(" 0 -18 Td (").append(escape(line)).append(") Tj");
        }
        text.append(" ET");
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [3 0 R] /Count 1 >>");
        objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>");
        objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format("%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String escape(String line) {
        String plain = Normalizer.normalize(line == null ? "" : line.replace("ł", "l").replace("Ł", "L"), Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "").replaceAll("[^\\x20-\\x7e]", "?");
        return plain.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    /** A ZIP archive of named files. */
    static byte[] zip(Map<String, byte[]> files) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, byte[]> file : files.entrySet()) {
                zip.putNextEntry(new ZipEntry(file.getKey()));
                zip.write(file.getValue());
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** A solid PNG picture. */
    static byte[] png(int width, int height, int rgb) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        return write(image);
    }

    /**
     * A square black-and-white code picture for the text: three corner squares and 21x21 modules taken from the
     * text's hash. It stands in for a QR image; it is not a readable QR code.
     */
    static byte[] code(String text) {
        int modules = 21;
        int scale = 8;
        BufferedImage image = new BufferedImage(modules * scale, modules * scale, BufferedImage.TYPE_INT_RGB);
        long seed = text.hashCode();
        for (int my = 0; my < modules; my++) {
            for (int mx = 0; mx < modules; mx++) {
                seed = seed * 6364136223846793005L + 1442695040888963407L;
                boolean dark = finder(mx, my) || finder(modules - 1 - mx, my) || finder(mx, modules - 1 - my)
                        ? finderDark(mx, my, modules) : (seed >>> 33 & 1) == 1;
                for (int y = 0; y < scale; y++) {
                    for (int x = 0; x < scale; x++) {
                        image.setRGB(mx * scale + x, my * scale + y, dark ? 0x000000 : 0xFFFFFF);
                    }
                }
            }
        }
        return write(image);
    }

    private static boolean finder(int x, int y) {
        return x < 7 && y < 7;
    }

    private static boolean finderDark(int x, int y, int modules) {
        int fx = x < 7 ? x : modules - 1 - x;
        int fy = y < 7 ? y : modules - 1 - y;
        int ring = Math.max(Math.abs(fx - 3), Math.abs(fy - 3));
        return ring != 2;
    }

    private static byte[] write(BufferedImage image) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** Whether the bytes start like a PNG, JPEG or GIF picture. */
    static boolean isImage(byte[] bytes) {
        if (bytes.length < 4) {
            return false;
        }
        int b0 = bytes[0] & 0xFF;
        int b1 = bytes[1] & 0xFF;
        return b0 == 0x89 && b1 == 0x50 || b0 == 0xFF && b1 == 0xD8 || b0 == 'G' && b1 == 'I';
    }
}
