package ipc.android.sdk.com;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Progress of a firmware upload, as the device reports it with status event 54: the root
 * element carries how many bytes have been sent (start) out of the file's size (filesize), e.g.
 * {@code <RESPONSE_PARAM start="512" filesize="2048" />}.
 */
public class NetSDK_UploadProgress {
	int start;
	int filesize;

	public NetSDK_UploadProgress() {
	}

	/**
	 * Reads the progress out of the event's bytes (which may be padded with NULs, as the native
	 * buffer is). Returns null if the text is not XML; a missing or non-numeric attribute reads
	 * as 0.
	 */
	public static NetSDK_UploadProgress fromXML(byte[] xml) {
		// A null buffer gives null, the same result as text that does not parse.
		if (xml == null) {
			return null;
		}
		// The text ends at the first NUL byte. For example, 40 bytes of XML in a 256-byte buffer
		// are parsed as 40 bytes. A buffer that starts with NUL parses as empty, fails, and gives
		// null.
		int len = 0;
		while (len < xml.length && xml[len] != 0) {
			len++;
		}
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(new ByteArrayInputStream(xml, 0, len));
			Element root = document.getDocumentElement();
			NetSDK_UploadProgress obj = new NetSDK_UploadProgress();
			obj.start = toInt(root.getAttribute("start"));
			obj.filesize = toInt(root.getAttribute("filesize"));
			return obj;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Parses trimmed decimal text, so " 512 " reads as 512. Null, empty, fractional or
	 * out-of-range text reads as 0 instead of throwing. A missing DOM attribute arrives here as
	 * empty text.
	 */
	private static int toInt(String value) {
		if (value == null) {
			return 0;
		}
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public int getStart() {
		return start;
	}

	public int getFilesize() {
		return filesize;
	}

	public String toString() {
		return "{" + NetSDK_UploadProgress.class.getSimpleName() + ":[start=" + start + ",filesize=" + filesize + "]}";
	}
}
