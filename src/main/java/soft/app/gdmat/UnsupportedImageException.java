package soft.app.gdmat;

//THROWN WHEN AN IMAGE TYPE IS NOT SUPPORTED
final class UnsupportedImageException extends RuntimeException
{
  //CREATE A NEW EXCEPTION
  public UnsupportedImageException()
  {
    super("Image type not supported.");
  }
}
