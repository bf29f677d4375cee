// Stand-in for pdfium-android's PdfiumCore (com.github.mhiew:pdfium-android): the served library
// renders through PDFium built only for Android devices. This one reads plain PDF files itself (the
// page tree, each page's media box and the text its content stream shows, Flate-compressed or not;
// no object streams, images or embedded fonts) and draws each page as white paper with its text.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.InflaterInputStream;

public class PdfiumCore {
    private static final Pattern REF = Pattern.compile("(\\d+)\\s+\\d+\\s+R");
    private static final Pattern TOKEN = Pattern.compile("\\((?:\\\\.|[^\\\\)])*\\)|/?[^\\s()\\[\\]<>/]+|\\[|\\]");

    private final int dpi;

    public PdfiumCore(Context context) {
        dpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        // The descriptor stays the caller's: the viewer closes it with the document.
        FileInputStream in = new FileInputStream(fd.getFileDescriptor());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        return newDocument(bytes.toByteArray(), password);
    }

    /**
     * The password is never read, so an encrypted file is not opened the way the library opens one
     * with its password.
     */
    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        String pdf = new String(data, StandardCharsets.ISO_8859_1);
        if (!pdf.startsWith("%PDF-")) throw new IOException("Not a PDF file");
        PdfDocument document = new PdfDocument();
        Matcher root = Pattern.compile("/Root\\s+(\\d+)\\s+\\d+\\s+R").matcher(pdf);
        String catalog = root.find() ? object(pdf, root.group(1)) : null;
        if (catalog != null) addPages(pdf, ref(catalog, "/Pages"), null, document);
        if (document.pages.isEmpty()) throw new IOException("No pages found");
        return document;
    }

    public int getPageCount(PdfDocument document) {
        return document.pages.size();
    }

    public long openPage(PdfDocument document, int pageIndex) {
        return pageIndex;
    }

    /** The page's size in pixels at the screen's density, as PDFium gives it. */
    public Size getPageSize(PdfDocument document, int index) {
        PdfDocument.Page page = document.pages.get(index);
        return new Size(Math.round(page.width * dpi / 72f), Math.round(page.height * dpi / 72f));
    }

    /** Draws the part of the page that falls on the bitmap when the whole page is drawSizeX by drawSizeY at startX, startY. */
    public void renderPageBitmap(PdfDocument document, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        // renderAnnot is ignored: only white paper and the text are drawn, with no annotations,
        // images or the file's own fonts.
        PdfDocument.Page page = document.pages.get(pageIndex);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(startX, startY);
        canvas.scale(drawSizeX / page.width, drawSizeY / page.height);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, page.width, page.height, paint);
        paint.setColor(Color.BLACK);
        for (PdfDocument.Text text : page.texts) {
            paint.setTextSize(text.size);
            canvas.drawText(text.text, text.x, page.height - text.y, paint);
        }
    }

    public void closeDocument(PdfDocument document) {
        document.pages.clear();
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument document) {
        return new PdfDocument.Meta();
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument document) {
        return Collections.emptyList();
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument document, int pageIndex) {
        return Collections.emptyList();
    }

    /** Page coordinates (points from the bottom left) to the device rectangle where the page is drawn. */
    public RectF mapRectToDevice(PdfDocument document, int pageIndex, int startX, int startY, int sizeX, int sizeY,
                                 int rotate, RectF coords) {
        // rotate is ignored here, while the library turns the rectangle to match the page
        // rotation.
        PdfDocument.Page page = document.pages.get(pageIndex);
        float sx = sizeX / page.width;
        float sy = sizeY / page.height;
        return new RectF(startX + coords.left * sx, startY + (page.height - coords.top) * sy,
                startX + coords.right * sx, startY + (page.height - coords.bottom) * sy);
    }

    /** Walks the page tree in order; a page takes the media box it or an ancestor gives. */
    private static void addPages(String pdf, String number, float[] box, PdfDocument document) throws IOException {
        String node = number == null ? null : object(pdf, number);
        if (node == null) return;
        Matcher media = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)").matcher(node);
        if (media.find()) {
            box = new float[] {Float.parseFloat(media.group(3)) - Float.parseFloat(media.group(1)),
                    Float.parseFloat(media.group(4)) - Float.parseFloat(media.group(2))};
        }
        Matcher kids = Pattern.compile("/Kids\\s*\\[([^\\]]*)\\]").matcher(node);
        if (node.matches("(?s).*/Type\\s*/Pages\\b.*") && kids.find()) {
            Matcher kid = REF.matcher(kids.group(1));
            while (kid.find()) addPages(pdf, kid.group(1), box, document);
            return;
        }
        PdfDocument.Page page = box == null ? new PdfDocument.Page(612, 792) : new PdfDocument.Page(box[0], box[1]);
        Matcher contents = Pattern.compile("/Contents\\s*(\\[[^\\]]*\\]|\\d+\\s+\\d+\\s+R)").matcher(node);
        if (contents.find()) {
            Matcher part = REF.matcher(contents.group(1));
            while (part.find()) addTexts(stream(pdf, part.group(1)), page);
        }
        document.pages.add(page);
    }

    /** The text-showing operators of a content stream: Tf, Td, TD, Tm, T*, Tj, TJ, ' and ". */
    private static void addTexts(String content, PdfDocument.Page page) {
        List<String> operands = new ArrayList<>();
        float size = 12, lineX = 0, lineY = 0, leading = 0;
        Matcher token = TOKEN.matcher(content);
        while (token.find()) {
            String t = token.group();
            if (t.startsWith("(") || t.startsWith("/") || t.equals("[") || t.equals("]") || t.matches("[-+.\\d]+")) {
                operands.add(t);
                continue;
            }
            int n = operands.size();
            switch (t) {
                case "BT": lineX = 0; lineY = 0; break;
                case "Tf": if (n >= 1) size = Float.parseFloat(operands.get(n - 1)); break;
                case "TL": if (n >= 1) leading = Float.parseFloat(operands.get(n - 1)); break;
                case "TD": if (n >= 2) leading = -Float.parseFloat(operands.get(n - 1)); // and moves as Td
                case "Td": if (n >= 2) { lineX += Float.parseFloat(operands.get(n - 2)); lineY += Float.parseFloat(operands.get(n - 1)); } break;
                case "Tm": if (n >= 6) { lineX = Float.parseFloat(operands.get(n - 2)); lineY = Float.parseFloat(operands.get(n - 1)); } break;
                case "T*": lineY -= leading; break;
                case "'": case "\"": lineY -= leading; // then shows its string as Tj
                case "Tj": case "TJ":
                    StringBuilder text = new StringBuilder();
                    for (String o : operands) if (o.startsWith("(")) text.append(unescape(o.substring(1, o.length() - 1)));
                    if (text.length() > 0) page.texts.add(new PdfDocument.Text(lineX, lineY, size, text.toString()));
                    break;
                default: break;
            }
            operands.clear();
        }
    }

    private static String unescape(String s) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length()) {
                char e = s.charAt(++i);
                out.append(e == 'n' ? '\n' : e == 't' ? '\t' : e);
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    private static String object(String pdf, String number) {
        Matcher m = Pattern.compile("(?s)(?:^|\\s)" + number + "\\s+\\d+\\s+obj\\b(.*?)\\bendobj").matcher(pdf);
        return m.find() ? m.group(1) : null;
    }

    private static String ref(String dictionary, String key) {
        Matcher m = Pattern.compile(Pattern.quote(key) + "\\s+(\\d+)\\s+\\d+\\s+R").matcher(dictionary);
        return m.find() ? m.group(1) : null;
    }

    /** A stream object's data, inflated when its filter is FlateDecode. */
    private static String stream(String pdf, String number) throws IOException {
        String object = object(pdf, number);
        if (object == null) return "";
        Matcher m = Pattern.compile("(?s)stream\\r?\\n(.*?)\\r?\\n?endstream").matcher(object);
        if (!m.find()) return "";
        byte[] data = m.group(1).getBytes(StandardCharsets.ISO_8859_1);
        if (object.substring(0, m.start()).contains("/FlateDecode")) {
            try (InflaterInputStream in = new InflaterInputStream(new ByteArrayInputStream(data))) {
                data = in.readAllBytes();
            }
        }
        return new String(data, StandardCharsets.ISO_8859_1);
    }
}
