/*
 * An empty class with no fields, methods or behaviour of its own.
 */
package com.torbedor.iReader.fileDownload;

public class EmptyDownloadStub
{
}
