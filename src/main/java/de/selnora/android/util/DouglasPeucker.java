package de.selnora.android.util;

import com.mapbox.mapboxsdkOld.api.ILatLng;

import java.util.ArrayList;
import java.util.Collections;

//
// Java implementation of the Ramer-Douglas-Peucker algorithm.
//
public class DouglasPeucker {

    public static final class RefObject<T>
    {
        public T argValue;
        public RefObject(T refArg)
        {
            this.argValue = refArg;
        }
    }

    /**
     * Starts at a tolerance of 1e-5 and raises it by 1e-5 per pass until at most maxCount points
     * remain; every pass reruns the full reduction on the original list. A list already within
     * maxCount is returned as the same instance.
     */
    public static ArrayList<ILatLng> DouglasPeuckerReductionWithMaxCount(ArrayList<ILatLng> latLongList, double maxCount) {
        double Tolerance = 1e-5;
        ArrayList<ILatLng> resultList = new ArrayList<>();

        if (latLongList.size() <= maxCount) return latLongList;

        do {
            resultList = DouglasPeuckerReduction(latLongList, Tolerance);
            Tolerance += 1e-5;
        } while (resultList.size() > maxCount);

        return resultList;
    }


    // Uses a RamerDouglas Algorithm to reduce an array of LatLng Points.
// One could also add some more things, to eliminate "spikes" of point, and other weird occurrence, like "holes" in the path.
//
    public static ArrayList<ILatLng> DouglasPeuckerReduction(ArrayList<ILatLng> latLongList, double Tolerance) {
        if (latLongList == null || latLongList.size() < 3)
            return latLongList;

        int firstPoint = 0;
        int lastPoint = latLongList.size() - 1;
        ArrayList<Integer> pointIndexsToKeep = new ArrayList<Integer>();

        //Add the first and last index to the keepers
        pointIndexsToKeep.add(firstPoint);
        pointIndexsToKeep.add(lastPoint);

        // Steps the end back past points equal to the first one, since identical endpoints give a
        // zero base in PerpendicularDistance. The original last index stays in the keep list
        // regardless.
        while (lastPoint > firstPoint && Utils.equals(latLongList.get(firstPoint), latLongList.get(lastPoint)))
            lastPoint--;

        DouglasPeuckerReduction(latLongList, firstPoint, lastPoint, Tolerance, new RefObject<ArrayList<Integer>>(pointIndexsToKeep));

        ArrayList<ILatLng> returnPoints = new ArrayList<ILatLng>();
        // Indices are added in recursion order, not path order, so they must be sorted before
        // mapping back to points.
        Collections.sort(pointIndexsToKeep);
        for (int index : pointIndexsToKeep) {
            returnPoints.add(latLongList.get(index));
        }

        return returnPoints;
    }

    /**
     * Scans firstPoint up to but not including lastPoint. firstPoint lies on the line and scores
     * 0, so it is never picked over a point with a positive distance.
     */
    private static void DouglasPeuckerReduction(ArrayList<ILatLng> latLongList, int firstPoint, int lastPoint, double tolerance, RefObject<ArrayList<Integer>> pointIndexsToKeep) {
        double maxDistance = 0;
        int indexFarthest = 0;

        for (int index = firstPoint; index < lastPoint; index++) {
            double distance = PerpendicularDistance(latLongList.get(firstPoint), latLongList.get(lastPoint), latLongList.get(index));
            if (distance > maxDistance) {
                maxDistance = distance;
                indexFarthest = index;
            }
        }

        // indexFarthest stays 0 when no scanned point lies off the line, which ends the recursion
        // for that segment.
        if (maxDistance > tolerance && indexFarthest != 0) {
            //Add the largest point that exceeds the tolerance
            pointIndexsToKeep.argValue.add(indexFarthest);

            DouglasPeuckerReduction(latLongList, firstPoint, indexFarthest, tolerance, pointIndexsToKeep);
            DouglasPeuckerReduction(latLongList, indexFarthest, lastPoint, tolerance, pointIndexsToKeep);
        }
    }

    //Find distance between one point and the opposing line
    private static double PerpendicularDistance(ILatLng Point1, ILatLng Point2, ILatLng Point) {
        //Area = |(1/2)(x1y2 + x2y3 + x3y1 - x2y1 - x3y2 - x1y3)|   *Area of triangle
        //Base = v((x1-x2)²+(y1-y2)²)                               *Base of Triangle*
        //Area = .5*Base*H                                          *Solve for height
        //Height = Area/.5/Base

        double Point1Lat = Point1.getLatitude();
        double Point1Long = Point1.getLongitude();
        double Point2Lat = Point2.getLatitude();
        double Point2Long = Point2.getLongitude();
        double PointLat = Point.getLatitude();
        double PointLong = Point.getLongitude();

        // Latitude and longitude are used as plane x/y in degrees. Example: endpoints (0,0) and
        // (0,2), point (1,1) give area 1, base 2, height 1 / 2 * 2 = 1.
        double area = Math.abs(.5 * (Point1Lat * Point2Long + Point2Lat * PointLong + PointLat * Point1Long - Point2Lat * Point1Long - PointLat * Point2Long - Point1Lat * PointLong));
        double bottom = Math.sqrt(Math.pow(Point1Lat - Point2Lat, 2) + Math.pow(Point1Long - Point2Long, 2));
        double height = area / bottom * 2;

        return height;
    }

}
