package com.pb.spectrum.fileio.settings;

import com.g1.cdq.util.xml.AbstractMarshaller;
import com.pb.spectrum.iosdk.datasource.util.URLUtils;

import java.io.File;
import java.io.FileFilter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.apache.commons.io.filefilter.WildcardFileFilter;
import org.w3c.dom.Element;

/**
 * StreamLocationUnmarshaller parses a stream location element into one or more URLs.
 */
public class StreamLocationUnmarshaller extends AbstractMarshaller {
	
	protected static final String ENCODING = "//encoding";

	protected static final String PROTOCOL = "//protocol";

	protected static final String HOST = "//host";

	protected static final String PORT = "//port";

	protected static final String PATH = "//path";
	
	private static final String LOCALHOST="localhost";
	protected Element rootElement;
    protected ArrayList<URL> listOfURLs=new ArrayList<URL>();

	private boolean isMultiFileSelection;

    public StreamLocationUnmarshaller(Element root) {
		rootElement = root;
	}

	public String getEncoding() {
		return getNodeValue(rootElement, ENCODING, null);
	}

	/**
	 * Returns null when there is no path element. A path containing * or ? is expanded against the
	 * local directory and only the first match is returned; getListOfUrls holds every match.
	 */
	public URL getUrl() throws MalformedURLException {
		String path=getNodeValue(rootElement, PATH, null);
		if(path==null){
			return null;
		}
		if(!containsWildCardChars(path)){		//to check whether the filename contains any wildcard characters
			String protocol = getNodeValue(rootElement, PROTOCOL, null);
	        String host = getNodeValue(rootElement, HOST, null);
	        // A port of -1 is used when the element has no port value.
	        int port = getIntValue(rootElement, PORT, -1);
	        return URLUtils.createURL(protocol, host, port, path);	
		}else{
			isMultiFileSelection = true;
			generateURLs(path);
			if(listOfURLs.size()>0) return listOfURLs.get(0);
			else return null;
		}
	}

	public ArrayList<URL> getListOfUrls() throws MalformedURLException {
        return listOfURLs;
	}

    private ArrayList<File> getAllFiles(String location, String fileName) {
        File dir = new File(location);
        FileFilter fileFilter = new WildcardFileFilter(fileName);
        File[] files = dir.listFiles(fileFilter);
        ArrayList<File> listOfFiles=new ArrayList<File>();
        // listFiles returns null when the directory does not exist or cannot be read; that case
        // yields an empty list, not an error.
        if (files == null) {
            return listOfFiles;
        }
        for (File file : files) {
            // Only visible regular files are kept; subdirectories that match the pattern are
            // skipped.
            if(file.isFile()&!file.isHidden()){
            	listOfFiles.add(file);
            }        
        }
       return listOfFiles;
    }

	private boolean containsWildCardChars(String filename) {
		if(filename.contains("*") || filename.contains("?")) {
			return true;
		} 
		return false;
	}

	/**
	 * This method generated the list of file URL's as per specified file 
	 * name pattern<br>
	 * @param path
	 * @return 
	 * @throws MalformedURLException
	 */
	private ArrayList<URL> generateURLs(String path) throws MalformedURLException {
		String protocol = getNodeValue(rootElement, PROTOCOL, null);
        String host = getNodeValue(rootElement, HOST, null);
        int port = getIntValue(rootElement, PORT, -1);

        //Redefine path to replace windows separator with unix and then split the full path to get file directory and name-pattern. 
         // i.e /data/demo/*predict*.csv will be split to /data/demo and *predict*.csv 
       	path=path.replace('\\', '/');
		// Backslashes were already turned into slashes, so the last slash splits Windows and Unix
		// paths alike: C:\data\*.csv gives directory C:/data and pattern *.csv.
		// A bare pattern is matched in the working directory, where a bare file name is read too.
		int index=path.lastIndexOf('/');
		String dir=index < 0 ? new File("").getAbsolutePath().replace('\\', '/') : path.substring(0, index);
		String filename=path.substring(index+1);
		 
		
		ArrayList<File> files = getAllFiles(dir, filename);	
		for(File file: files) {

			path = "/" + dir + "/" + file.getName();
			// Every match is addressed on localhost with the configured protocol and port; the
			// configured host is not used here.
			listOfURLs.add(URLUtils.createURL(protocol, LOCALHOST, port, path));
		}
		return listOfURLs;
	}

    public boolean isMultiFileSelection(){
        return isMultiFileSelection;
    }
	}
