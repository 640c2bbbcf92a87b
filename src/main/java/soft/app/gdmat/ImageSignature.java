package soft.app.gdmat;

import java.io.File;
import java.io.FileInputStream;

/**
 * Recognizes PNG, JPEG and GIF files by comparing their leading bytes with the tables below.
 */
public final class ImageSignature 
{

private static final int [] PNG_SIGNATURE   =    new int[]{   137,     80,     78,     71,     13};
private static final int [] GIF_SIGNATURE   =    new int[]{    71,     73,     70,     56};
private static final int [] JPEG_SIGNATURE  =    new int[]{   255,    216,    255 };


/**
 * 
 * check if this file is an image
 * 
 * @param file file to check 
 * @return true if the file is an image, false otherwise
 * 
 */
public static boolean isImageFile(File file)
{
	FileInputStream stream=null;
	try {
		stream=new FileInputStream(file);
		// Files shorter than five bytes leave zeros in the slots not read.
		int header[]= new int[5];
		int c=-1;
		for (int i=0;i<header.length;i++)
		if ((c=stream.read())!=-1)
			header[i]=c;
		else
			break;
		// An unopenable file prints a stack trace and returns false. If opening failed, the stream
		// is null and the close in finally throws, but that is caught.
		return matchesSignature(header);
	}
	catch(Exception e)
	{
		e.printStackTrace();
		return false;
	}
	finally {
		try {stream.close();}catch(Throwable e){}
	}
}


/**
 * 
 * check if this signature is a valid image signature
 * 
 * @param signature the signature to check 
 * @return true if the signature is valid, false otherwise
 * 
 */
private static boolean matchesSignature(int[] signature) 
{
	// Only the first byte chooses which table applies. The rest of that table must then match
	// exactly.
	if (signature[0]==PNG_SIGNATURE[0])
		{
		for (int i=1; i<PNG_SIGNATURE.length; i++)
			if (signature[i]!=PNG_SIGNATURE[i])
				return false;
		}
	else if (signature[0]==JPEG_SIGNATURE[0])
		{
		for (int i=1; i<JPEG_SIGNATURE.length; i++)
			if (signature[i]!=JPEG_SIGNATURE[i])
				return false;
		}
	else if (signature[0]==GIF_SIGNATURE[0])
		{
		for (int i=1; i<GIF_SIGNATURE.length; i++)
			if (signature[i]!=GIF_SIGNATURE[i])
				return false;
		}
	else
		return false;
	return true;
}


/**
 * reads the first five bytes of the file; returns {-1} if the file can't be read
 */
private static int[] readHeader(File file)
{
	FileInputStream stream=null;
	try {
		stream=new FileInputStream(file);
		int header[]= new int[5];
		int c=-1;
		for (int i=0;i<header.length;i++)
		if ((c=stream.read())!=-1)
			header[i]=c;
		else
			break;
		return header;
	}
	catch(Exception e)
	{
		e.printStackTrace();
		// -1 matches no table's first byte, so detectType throws for unreadable files.
		return new int [] {-1}; 
	}
	finally {
		try {stream.close();}catch(Throwable e){}
	}
}



/**
 * returns 102 for PNG, 101 for JPEG and 103 for GIF; throws for anything else
 */
public static final int detectType(File file)
{
	// Unreadable files also end in UnsupportedImageException.
	int header[]=readHeader(file);
	if (header[0]==PNG_SIGNATURE[0])
		{
		for (int i=1; i<PNG_SIGNATURE.length; i++)
			if (header[i]!=PNG_SIGNATURE[i])
				throw new UnsupportedImageException();
		return 102;
		}
	else if (header[0]==JPEG_SIGNATURE[0])
		{
		for (int i=1; i<JPEG_SIGNATURE.length; i++)
			if (header[i]!=JPEG_SIGNATURE[i])
				throw new UnsupportedImageException();
		return 101;
		}
	else if (header[0]==GIF_SIGNATURE[0])
		{
		for (int i=1; i<GIF_SIGNATURE.length; i++)
			if (header[i]!=GIF_SIGNATURE[i])
				throw new UnsupportedImageException();
		return 103;
		}
	else
		throw new UnsupportedImageException();
}

}
